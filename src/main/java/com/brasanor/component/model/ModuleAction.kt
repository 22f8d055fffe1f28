/*
 * Models the action a module can trigger as a closed set of variants, each of which can be passed
 * through an Android Parcel. Every data variant writes its main value first, then the optional
 * analytics and params, each behind an int presence marker. Its Creator reads the same fields back
 * in that same order. The parcel carries no tag naming the variant, so a reader must already know
 * which subclass was written and use that subclass's CREATOR. NoneAction is a singleton whose
 * parcel holds only a single int.
 */
package com.brasanor.component.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Because the class is sealed, a when over ModuleAction can cover all seven variants without an
 * else branch.
 */
sealed class ModuleAction : Parcelable {
    /**
     * BrowserAction, WebViewAction and DeepLinkAction have identical fields and parcel layout, so
     * only the type itself tells them apart, and code choosing how to open the url must switch on
     * the class.
     */
    data class BrowserAction(
        val url: String,
        val analytics: ModuleAnalytics?,
        val params: ActionParams?
    ) : ModuleAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The url is a non-null String, so writeString never stores null here, and the !! in
            // the Creator holds for parcels written by this method.
            parcel.writeString(url)
            // Each nullable part is preceded by a presence marker: 0 = null, 1 = present
            if (analytics == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                // The nested object writes its own fields inline right after the marker, so the
                // Creator must call the matching CREATOR immediately after reading a 1.
                analytics.writeToParcel(parcel, flags)
            }
            if (params == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                params.writeToParcel(parcel, flags)
            }
        }
        class BrowserActionCreator : Parcelable.Creator<BrowserAction> {
            /**
             * Reads fields back in write order. For BrowserAction("u", null, p) the parcel holds
             * "u", 0, 1 and then p's fields, so the first readInt yields 0 and analytics stays
             * null. The second readInt yields 1, and ActionParams.CREATOR then consumes p.
             * Swapping the two conditional reads would misread the stream.
             */
            override fun createFromParcel(parcel: Parcel): BrowserAction {
                return BrowserAction(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else ModuleAnalytics.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ActionParams.CREATOR.createFromParcel(parcel)
                )
            }

            /**
             * Parcelable.Creator requires this to build typed arrays, and every slot starts as
             * null.
             */
            override fun newArray(size: Int): Array<BrowserAction?> {
                return arrayOfNulls(size)
            }
        }
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<BrowserAction> = BrowserActionCreator()
        }
    }

    data class WebViewAction(
        val url: String,
        val analytics: ModuleAnalytics?,
        val params: ActionParams?
    ) : ModuleAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // This uses the same layout as BrowserAction: the url, then a marker and analytics,
            // then a marker and params.
            parcel.writeString(url)
            if (analytics == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                analytics.writeToParcel(parcel, flags)
            }
            if (params == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                params.writeToParcel(parcel, flags)
            }
        }
        class WebViewActionCreator : Parcelable.Creator<WebViewAction> {
            override fun createFromParcel(parcel: Parcel): WebViewAction {
                // Reads in the same order as writeToParcel above, and a marker of any value other
                // than 0 is taken as present.
                return WebViewAction(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else ModuleAnalytics.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ActionParams.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<WebViewAction?> {
                return arrayOfNulls(size)
            }
        }
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<WebViewAction> = WebViewActionCreator()
        }
    }

    data class DeepLinkAction(
        val url: String,
        val analytics: ModuleAnalytics?,
        val params: ActionParams?
    ) : ModuleAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Keeps the url-first layout shared with BrowserAction and WebViewAction, so all three
            // Creators read alike.
            parcel.writeString(url)
            if (analytics == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                analytics.writeToParcel(parcel, flags)
            }
            if (params == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                params.writeToParcel(parcel, flags)
            }
        }
        class DeepLinkActionCreator : Parcelable.Creator<DeepLinkAction> {
            override fun createFromParcel(parcel: Parcel): DeepLinkAction {
                // As in the other url variants, a null string at the url position would throw here
                // through !!.
                return DeepLinkAction(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else ModuleAnalytics.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ActionParams.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<DeepLinkAction?> {
                return arrayOfNulls(size)
            }
        }
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<DeepLinkAction> = DeepLinkActionCreator()
        }
    }

    data class InAppAction(
        val area: InAppValue,
        val analytics: ModuleAnalytics?,
        val params: ActionParams?
    ) : ModuleAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The area is non-null and written with no marker, so its fields sit at the very start
            // of the parcel and the Creator reads them first without checking an int.
            area.writeToParcel(parcel, flags)
            if (analytics == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                analytics.writeToParcel(parcel, flags)
            }
            if (params == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                params.writeToParcel(parcel, flags)
            }
        }
        class InAppActionCreator : Parcelable.Creator<InAppAction> {
            override fun createFromParcel(parcel: Parcel): InAppAction {
                // InAppValue.CREATOR must consume exactly what area.writeToParcel wrote, or the
                // following markers would be read from the wrong position.
                return InAppAction(
                    InAppValue.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ModuleAnalytics.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ActionParams.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<InAppAction?> {
                return arrayOfNulls(size)
            }
        }
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<InAppAction> = InAppActionCreator()
        }
    }

    data class OtherAction(
        val value: OtherValue,
        val analytics: ModuleAnalytics?,
        val params: ActionParams?
    ) : ModuleAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // For OtherValue this writes the enum constant's name, which the Creator turns back
            // into a constant through valueOf.
            value.writeToParcel(parcel, flags)
            if (analytics == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                analytics.writeToParcel(parcel, flags)
            }
            if (params == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                params.writeToParcel(parcel, flags)
            }
        }
        class OtherActionCreator : Parcelable.Creator<OtherAction> {
            override fun createFromParcel(parcel: Parcel): OtherAction {
                // The read has the same three steps: the value with no marker, then analytics
                // behind its marker, then params behind its marker.
                return OtherAction(
                    OtherValue.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ModuleAnalytics.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ActionParams.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<OtherAction?> {
                return arrayOfNulls(size)
            }
        }
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<OtherAction> = OtherActionCreator()
        }
    }

    data class MiniAppAction(
        val value: String,
        val analytics: ModuleAnalytics?,
        val params: ActionParams?
    ) : ModuleAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // MiniAppAction keeps its identifier as a plain non-null string, parcelled in the same
            // way as the url of the url variants.
            parcel.writeString(value)
            if (analytics == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                analytics.writeToParcel(parcel, flags)
            }
            if (params == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                params.writeToParcel(parcel, flags)
            }
        }
        class MiniAppActionCreator : Parcelable.Creator<MiniAppAction> {
            override fun createFromParcel(parcel: Parcel): MiniAppAction {
                // The !! relies on value having been written as a non-null String by
                // writeToParcel.
                return MiniAppAction(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else ModuleAnalytics.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ActionParams.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<MiniAppAction?> {
                return arrayOfNulls(size)
            }
        }
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<MiniAppAction> = MiniAppActionCreator()
        }
    }

    /**
     * As an object, NoneAction has exactly one instance, so equality checks against it compare
     * identity.
     */
    object NoneAction : ModuleAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes one int so the NoneAction parcel is not empty, and the Creator reads it back
            // to keep the read position in step with what was written.
            parcel.writeInt(1)
        }
        class NoneActionCreator : Parcelable.Creator<NoneAction> {
            override fun createFromParcel(parcel: Parcel): NoneAction {
                // Consume the marker written by writeToParcel and return the singleton
                return NoneAction.apply { parcel.readInt() }
            }

            override fun newArray(size: Int): Array<NoneAction?> {
                return arrayOfNulls(size)
            }
        }
        @JvmField val CREATOR: Parcelable.Creator<NoneAction> = NoneActionCreator()
    }
}
