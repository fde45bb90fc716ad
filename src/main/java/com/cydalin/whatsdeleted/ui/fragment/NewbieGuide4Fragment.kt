/*
 * Shows the fourth guide page by inflating NewbieGuide4Binding. It adds no view setup, listeners
 * or data loading of its own.
 */
package com.cydalin.whatsdeleted.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.NewbieGuide4Binding
import com.cydalin.common.base.ui.BaseViewBindFragment

class NewbieGuide4Fragment : BaseViewBindFragment<NewbieGuide4Binding>() {
    public override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        binding = NewbieGuide4Binding.inflate(inflater, container, false)
    }

    public override fun initViews2() {
    }

    public override fun bindEvents() {
    }

    public override fun initData() {
    }
}
