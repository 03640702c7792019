/*
 * Shows a clickable list of 27 index characters, '#' followed by A to Z, with one row per
 * character inflated from item_manufacturer. Each view holder sets its row's text and a click
 * listener that passes that character string to the callback given to the adapter. The screen that
 * owns the adapter therefore decides what a tap does.
 */
package com.cyritro.mouserApplication.ui.alphabeticalmanufacturer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.ui.base.BaseAdapter

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_manufacturer.*

class AlphabeticalManufacturerAdapter(
    val context: Context,
    val characterClick: (character: String) -> Unit
) : BaseAdapter<String>() {

    private val layoutInflater = LayoutInflater.from(context)

    // Uppercasing leaves '#' unchanged, so position 0 maps to "#", position 1 to "A" and position
    // 26 to "Z".
    private val characters = "#abcdefghijklmnopqrstuvwxyz".toUpperCase().toCharArray()

    override fun getItemCount(): Int = characters.size

    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): CharacterViewHolder =
        CharacterViewHolder(layoutInflater.inflate(R.layout.item_manufacturer, parent, false), characterClick)

    override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as CharacterViewHolder).bindCharacter(characters[position].toString())
    }

    class CharacterViewHolder(
        override val containerView: View,
        val characterClick: (character: String) -> Unit
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bindCharacter(character: String) {
            manufacturerCharacterTextView.text = character

            // The listener is set again on every bind, so a recycled row reports the character it
            // now shows, not the one it showed before.
            containerView.setOnClickListener { characterClick(character) }
        }
    }
}
