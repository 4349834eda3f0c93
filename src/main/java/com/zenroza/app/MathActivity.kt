/*
 * Activity that inflates its layout through view binding and shows it, with no other setup.
 */
package com.zenroza.app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenroza.mathview.databinding.ActivityMathBinding

class MathActivity : AppCompatActivity() {
    /**
     * Lazy inflation happens on first access, which is setContentView in onCreate, so
     * layoutInflater is ready by then.
     */
    private val binding by lazy { ActivityMathBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }


}
