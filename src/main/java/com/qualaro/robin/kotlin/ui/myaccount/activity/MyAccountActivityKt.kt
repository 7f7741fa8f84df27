/*
 * An activity with no members; its behavior is AppCompatActivity's alone.
 */
package com.qualaro.robin.kotlin.ui.myaccount.activity

import androidx.appcompat.app.AppCompatActivity

class MyAccountActivityKt : AppCompatActivity()
