package app.util

import lib.date.time.DateTime
import lib.date.time.parse

/**
 * 文字列から、インスタンスに変換
 */
fun String.toMoment(): DateTime? = parse(this)
