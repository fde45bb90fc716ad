/*
 * Photo variant of BaseRecoveryFragment that supplies the model, a PhotoRecoverAdapter, the
 * PhotoScanService class, a four-column sticky-header grid and the empty-tip string. By default
 * every instance shares the companion's single RecoveryAllModel, so they all work on the same data
 * until reset() clears it. The adapter's callback stores the photo it reports in mPreviewPhoto.
 */
package com.obterio.app.recoverymodule.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.dialog.ObjectCallback
import app.scan.DateGroup
import app.scan.ScanFileValue
import com.obterio.app.recoverymodule.classify.ClassifyRule
import com.obterio.app.recoverymodule.model.RecoveryAllModel
import com.obterio.app.recoverymodule.model.RecoveryBaseModel
import com.obterio.app.recoverymodule.service.PhotoScanService
import com.obterio.app.recoverymodule.ui.adapter.PhotoRecoverAdapter
import com.obterio.app.recoverymodule.ui.adapter.RecoverFragmentBaseAdapter
import com.cydalin.common.R
import com.cydalin.common.util.DisplayUtils
import com.cydalin.transmore.widget.StickyHeaderGridLayoutManager

class RecoveryPhotoFragment(
    private val recoveryModel: RecoveryBaseModel? = sRecoveryPhotoModel
): BaseRecoveryFragment() {

    private var mPreviewPhoto: ScanFileValue? = null

    override fun createAdapter(
        context: BaseRecoveryFragment,
        showMap: Map<String, DateGroup>?
    ): RecoverFragmentBaseAdapter? {
        // With no show map, no adapter is built and null is returned; otherwise mBaseRecoveryModel
        // must already be set, or the !! throws.
        return if (showMap != null) {
            val callback = ObjectCallback<ScanFileValue> {
                mPreviewPhoto = it
            }
            val adapter = PhotoRecoverAdapter(this, showMap, mBaseRecoveryModel!!, callback)
            adapter
        } else {
            null
        }
    }
    override fun createRecoveryModel() : RecoveryBaseModel? {
        return recoveryModel
    }

    override fun getScanServiceClass(): Class<*> {
        return PhotoScanService::class.java
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // Sets the shared alive flag before the base class builds the binding; reset() turns it
        // off again.
        mIsAlive = true
        super.createBinding(inflater, container, savedInstanceState)
    }


    override fun setupLayoutManager() {
        // 6 dp converted to pixels is passed as both spacing arguments of the grid.
        val spacing = DisplayUtils.dp2px(requireContext(), 6F)
        val mLayoutManager = StickyHeaderGridLayoutManager(4, spacing, spacing)
        mLayoutManager.setHeaderBottomOverlapMargin(1)
        binding?.rvList?.layoutManager = mLayoutManager
    }

    override fun getNoRecoverEmptyTipsStringId(): Int {
        return R.string.no_recover_photo_files
    }

    /**
     * Only the Size rule counts as multi-select for photos; every other rule gives false.
     */
    override fun isMultiSelectRule(rule: ClassifyRule): Boolean {
        return rule == ClassifyRule.Size
    }

    override val isTelbeRelMode: Boolean
        get() = true

    companion object {
        private var mIsAlive = false
        @JvmField
        val sRecoveryPhotoModel = RecoveryAllModel()

        /**
         * Resets the companion's shared state: the alive flag and the contents of the shared
         * model.
         */
        fun reset() {
            mIsAlive = false
            sRecoveryPhotoModel.clear()
        }
    }
}
