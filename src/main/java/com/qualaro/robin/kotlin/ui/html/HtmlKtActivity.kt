/*
 * An activity with no members; all its behavior comes from AppCompatActivity.
 */
package com.qualaro.robin.kotlin.ui.html

import androidx.appcompat.app.AppCompatActivity

class HtmlKtActivity : AppCompatActivity()
