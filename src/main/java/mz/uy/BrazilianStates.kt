/*
 * Lists the 27 abbreviations, the 26 states and DF, building a new list on each call.
 */
package mz.uy

/** The Brazilian states' abbreviations, for the address's state field. */
object BrazilianStates {
    fun states() = listOf(
        "AC", "AL", "AP", "AM", "BA", "CE", "DF", "ES", "GO", "MA", "MT", "MS", "MG", "PA", "PB", "PR", "PE", "PI",
        "RJ", "RN", "RS", "RO", "RR", "SC", "SP", "SE", "TO"
    )
}
