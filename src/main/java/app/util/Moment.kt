package app.util

import l.a.a.a
import l.a.a.b

/**
 * 文字列から、インスタンスに変換
 */
fun String.toMoment(): a = b(this)
