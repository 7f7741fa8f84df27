/*
 * An activity with no members; its behavior is AppCompatActivity's alone.
 */
package com.qualaro.robin.kotlin.ui.contactus.activity

import androidx.appcompat.app.AppCompatActivity

class ContactActivityKt : AppCompatActivity()
