/*
 * One spinner option: a string resource label, a value string and an optional color resource.
 */
package com.cyritro.mouserApplication.ui.calculator.resistor

class ResistorValue(val label: Int, val value: String, val color: Int?)
