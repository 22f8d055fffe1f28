/*
 * Every card starts as MIDDLE; its position is mutable, so its group can reassign it.
 */
package mz.card

/** Where a card stands in its group; it decides which ends of the timeline line the card draws. */
enum class CardPosition { TOP, MIDDLE, BOTTOM }

/** A card of a timeline group. */
abstract class Card {
    var position: CardPosition = CardPosition.MIDDLE
}
