package com.melmeto.acc.common.utils.util.extension

import java.io.File
import java.nio.file.Files

/** The elements from [start] on; empty when [start] is past the end. */
fun <T> Array<T>.sliceFrom(start: Int): List<T> = drop(start)

/** Same elements, order and duplicates aside; a null [other] never matches. */
fun isSameSet(set: Set<String>, other: Set<String>?): Boolean = other != null && set == other

fun File.isLink(): Boolean = Files.isSymbolicLink(toPath())
