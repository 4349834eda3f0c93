/*
 * Shows the index string passed at creation: newInstance stores it in the arguments bundle under
 * "index", and init reads it back and writes it into the tvIndex text view.
 */
package com.zenroza.zenroza.view.example

import android.os.Bundle

import com.zenroza.base.ui.fragment.BasicsFragment
import com.zenroza.zenroza.databinding.FragmentExampleBinding

import kotlin.jvm.JvmStatic

/**
 * 说明　: 示例Fragment
 */
class ExampleFragment : BasicsFragment<FragmentExampleBinding>(FragmentExampleBinding::inflate) {

    companion object {
        @JvmStatic
        fun newInstance(index: String): ExampleFragment {
            val fragment = ExampleFragment()
            val bundle = Bundle()
            bundle.putString("index", index)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun init() {
        // Without arguments the text view keeps its inflated text, and a missing key shows "index:
        // null".
        arguments?.let {
            val index = it.getString("index")
            binding.tvIndex.text = "index: $index"
        }
    }

}
