/*
 * Merges two LiveData into one that emits a Pair of both latest values whenever either changes.
 */
package com.cyritro.mouserApplication.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class DoubleTrigger<A, B>(a: LiveData<A>, b: LiveData<B>) : MediatorLiveData<Pair<A?, B?>>() {

    init {
        addSource(a) { this.value = Pair(it, b.value) }
        addSource(b) { this.value = Pair(a.value, it) }
    }
}
