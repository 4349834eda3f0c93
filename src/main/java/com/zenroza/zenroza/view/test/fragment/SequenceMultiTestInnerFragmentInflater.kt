/*
 * Wraps FragmentSequenceMultiTestInnerBinding.inflate as a three-argument function object, so it
 * can be passed wherever a LayoutInflater, an optional parent and an attach flag must produce the
 * binding.
 */
package com.zenroza.zenroza.view.test.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenroza.zenroza.databinding.FragmentSequenceMultiTestInnerBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The super constructor records arity 3, the owner class, the method name and its JVM signature.
 */
internal object SequenceMultiTestInnerFragmentInflater : FunctionReferenceImpl(
    3,
    FragmentSequenceMultiTestInnerBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/zenroza/zenroza/databinding/FragmentSequenceMultiTestInnerBinding;",
    0
), Function3<LayoutInflater, ViewGroup?, Boolean, FragmentSequenceMultiTestInnerBinding> {
    override fun invoke(
        p0: LayoutInflater,
        p1: ViewGroup?,
        p2: Boolean
    ): FragmentSequenceMultiTestInnerBinding {
        return FragmentSequenceMultiTestInnerBinding.inflate(
            p0,
            p1,
            p2
        )
    }
}
