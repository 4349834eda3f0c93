/*
 * Fragment that inflates a layout holding eight views, mv1 to mv8, and calls destroyWebView on
 * each of them when its view is torn down. The binding is set in onCreateView and read in
 * onDestroyView, so it must be assigned before any teardown.
 */
package com.zenroza.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenroza.mathview.databinding.FragmentMathViewBinding
import kotlin.jvm.JvmStatic

class MathViewFragment : Fragment() {

    /**
     * lateinit: reading it before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMathViewBinding

    companion object {
        @JvmStatic
        fun newInstance() = MathViewFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = FragmentMathViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    private fun releaseWebView(){
        binding.mv1.destroyWebView()
        binding.mv2.destroyWebView()
        binding.mv3.destroyWebView()
        binding.mv4.destroyWebView()
        binding.mv5.destroyWebView()
        binding.mv6.destroyWebView()
        binding.mv7.destroyWebView()
        binding.mv8.destroyWebView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super while binding still holds this view's children, so each of the eight
        // views is released once per view lifecycle.
        releaseWebView()
    }


}
