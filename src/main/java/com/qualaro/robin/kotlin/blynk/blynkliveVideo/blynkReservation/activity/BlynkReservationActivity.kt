/*
 * An activity with no members; all its behavior comes from AppCompatActivity.
 */
package com.qualaro.robin.kotlin.blynk.blynkliveVideo.blynkReservation.activity

import androidx.appcompat.app.AppCompatActivity

class BlynkReservationActivity : AppCompatActivity()
