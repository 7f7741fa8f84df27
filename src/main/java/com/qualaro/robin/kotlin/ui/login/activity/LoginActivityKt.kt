/*
 * An activity with no members; its behavior is AppCompatActivity's alone.
 */
package com.qualaro.robin.kotlin.ui.login.activity

import androidx.appcompat.app.AppCompatActivity

class LoginActivityKt : AppCompatActivity()
