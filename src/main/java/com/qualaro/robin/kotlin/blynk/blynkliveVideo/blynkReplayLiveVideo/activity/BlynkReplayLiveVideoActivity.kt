/*
 * An activity with no members; its behavior is AppCompatActivity's alone.
 */
package com.qualaro.robin.kotlin.blynk.blynkliveVideo.blynkReplayLiveVideo.activity

import androidx.appcompat.app.AppCompatActivity

class BlynkReplayLiveVideoActivity : AppCompatActivity()
