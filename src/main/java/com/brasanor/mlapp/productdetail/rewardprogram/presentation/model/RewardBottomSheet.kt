/*
 * Bundles a bottom sheet's actions, its CashbackType and its display model as one Parcelable
 * value.
 */
package com.brasanor.mlapp.productdetail.rewardprogram.presentation.model

import android.os.Parcelable
import com.brasanor.mlapp.productdetail.rewardprogram.bottomsheetcomponent.CustomBottomSheet
import kotlinx.parcelize.Parcelize
import mz.cashback.CashbackType
import java.io.Serializable

/**
 * modalType is a var and can be changed after construction.
 */
@Parcelize
data class RewardBottomSheet(
    val action: List<BottomSheetAction>,
    var modalType: CashbackType,
    val modalData: CustomBottomSheet.ComponentModel
) : Parcelable, Serializable
