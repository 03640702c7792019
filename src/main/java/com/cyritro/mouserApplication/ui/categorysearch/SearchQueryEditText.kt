/*
 * EditText that reports each text change to one optional listener through an RxBinding
 * subscription and keeps the latest text in query. resetQuery clears the subscription, writes the
 * new text with the cursor at its end, then subscribes again. Setting the text therefore never
 * reaches the old subscription.
 */
package com.cyritro.mouserApplication.ui.categorysearch

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import com.jakewharton.rxbinding.widget.RxTextView

import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

class SearchQueryEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

  private val subscriptions: CompositeSubscription = CompositeSubscription()
  private var query: String = ""
  private var queryChangedListener: ((String) -> Unit)? = null

  fun clearSubscriptions() {
    subscriptions.clear()
  }

  fun resetQuery(query: String = "") {
    this.query = query
    // Clearing before setText keeps this replacement out of the old subscription.
    clearSubscriptions()

    setText(query)
    // Puts the cursor after the last character: for "abc" the selection index is 3.
    setSelection(query.length)

    subscribeToTextListener()
  }

  fun setQueryChangedListener(queryChangedListener: ((String) -> Unit)?) {
    this.queryChangedListener = queryChangedListener
  }

  /**
   * Each call adds another subscription, so clear first to keep the listener from being notified
   * twice.
   */
  fun subscribeToTextListener() {
    subscriptions.add(RxTextView.textChanges(this)
        .observeOn(AndroidSchedulers.mainThread())
        .map(CharSequence::toString)
        .subscribe {
          // query is updated before the listener runs, so it already holds the new text.
          query = it
          queryChangedListener?.invoke(it)
        })
  }
}
