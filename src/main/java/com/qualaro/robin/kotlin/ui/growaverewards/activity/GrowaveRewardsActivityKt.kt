/*
 * An activity with no members; its behavior is AppCompatActivity's alone.
 */
package com.qualaro.robin.kotlin.ui.growaverewards.activity

import androidx.appcompat.app.AppCompatActivity

class GrowaveRewardsActivityKt : AppCompatActivity()
