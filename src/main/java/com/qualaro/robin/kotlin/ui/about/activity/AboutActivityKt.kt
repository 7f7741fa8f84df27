/*
 * An activity with no members; all its behavior comes from AppCompatActivity.
 */
package com.qualaro.robin.kotlin.ui.about.activity

import androidx.appcompat.app.AppCompatActivity

class AboutActivityKt : AppCompatActivity()
