/*
 * Describes a calculator entry by four int values and a CalculatorType, parcelled field by field
 * in a fixed order. Equality and hashCode compare all five fields, so two entries match only if
 * every field matches.
 */
package com.cyritro.mouserApplication.data.model

import android.os.Parcel
import android.os.Parcelable

class Calculator(
    var icon: Int,
    val title: Int,
    val instructions: Int,
    val equation: Int,
    val calculatorType: CalculatorType
) : Parcelable {
    /**
     * Reads the five fields in the order writeToParcel writes them; the type is rebuilt from its
     * ordinal.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        CalculatorType.values()[source.readInt()]
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as Calculator
        if (icon != other.icon) return false
        if (title != other.title) return false
        if (instructions != other.instructions) return false
        if (equation != other.equation) return false
        if (calculatorType != other.calculatorType) return false
        return true
    }

    /**
     * Folds the fields with a 31 multiplier: with icon, title, instructions and equation all 1,
     * the steps give 32, 993 and 30784, then 954304 plus the type's hash.
     */
    override fun hashCode(): Int {
        var result = icon
        result = 31 * result + title
        result = 31 * result + instructions
        result = 31 * result + equation
        result = 31 * result + calculatorType.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(icon)
        writeInt(title)
        writeInt(instructions)
        writeInt(equation)
        // The ordinal is indexed into CalculatorType.values() on read, so reordering that enum
        // changes decoding.
        writeInt(calculatorType.ordinal)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Calculator> = object : Parcelable.Creator<Calculator> {
            override fun createFromParcel(source: Parcel): Calculator = Calculator(source)
            override fun newArray(size: Int): Array<Calculator?> = arrayOfNulls(size)
        }
    }
}
