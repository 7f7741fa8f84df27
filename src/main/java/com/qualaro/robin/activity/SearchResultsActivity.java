/*
 * An activity with no members; its behavior is AppCompatActivity's alone.
 */
package com.qualaro.robin.activity;

import androidx.appcompat.app.AppCompatActivity;

public class SearchResultsActivity extends AppCompatActivity {
}
