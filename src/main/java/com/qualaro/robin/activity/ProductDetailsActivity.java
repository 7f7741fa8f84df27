/*
 * An activity with no members; all its behavior comes from AppCompatActivity.
 */
package com.qualaro.robin.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ProductDetailsActivity extends AppCompatActivity {
}
