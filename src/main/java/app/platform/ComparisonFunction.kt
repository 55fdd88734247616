/* A comparison of two values as a BinaryFunction: negative, zero or positive, as Comparator gives. */
package app.platform

import functions.BinaryFunction

fun interface ComparisonFunction : BinaryFunction
