/*
 * Marker interface; enums such as BtuFieldType implement it to tag fields.
 */
package com.cyritro.mouserApplication.ui.calculator

interface CalculatorFieldType
