/*
 * Creates the zipcode validator view model for a ViewModelProvider; it builds no other view model
 * type.
 */
package factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewmodel.ZipcodeValidatorViewModel

class ViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts ZipcodeValidatorViewModel or a supertype such as ViewModel; anything else throws
        // IllegalArgumentException naming the class.
        require(modelClass.isAssignableFrom(ZipcodeValidatorViewModel::class.java)) { "Unknown ViewModel ${modelClass.name}" }
        return ZipcodeValidatorViewModel() as T
    }
}
