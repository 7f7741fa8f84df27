/*
 * An activity with no members; all its behavior comes from AppCompatActivity.
 */
package com.qualaro.robin.kotlin.ui.myaddress.activity

import androidx.appcompat.app.AppCompatActivity

class MyAddressActivityKt : AppCompatActivity()
