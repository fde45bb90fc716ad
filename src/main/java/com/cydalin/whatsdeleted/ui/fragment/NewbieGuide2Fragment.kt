/*
 * Plain fragment for the second newbie guide page. It only inflates FragmentNewbieGuide2Binding,
 * and its view, event and data hooks are empty, so everything shown comes from that layout.
 */
package com.cydalin.whatsdeleted.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cydalin.common.base.ui.BaseViewBindFragment
import app.databinding.FragmentNewbieGuide2Binding

class NewbieGuide2Fragment : BaseViewBindFragment<FragmentNewbieGuide2Binding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding = FragmentNewbieGuide2Binding.inflate(inflater, container, false)
    }

    override fun initViews2() {
    }

    override fun bindEvents() {
    }

    override fun initData() {
    }
}
