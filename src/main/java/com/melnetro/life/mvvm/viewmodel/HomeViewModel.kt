/*
 * Declares an empty ViewModel with no state or behaviour of its own.
 */
package com.melnetro.life.mvvm.viewmodel

import androidx.lifecycle.ViewModel

class HomeViewModel: ViewModel() {

}
