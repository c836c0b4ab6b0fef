/*
 * Math.random is below 1, so the index stays within 0 until size.
 */
package jp.co.brimeren.woman.topics.application.util

fun <E> List<E>.pickOneOrNull(): E?{
  return if (size > 0){
    getOrNull((Math.random() * size).toInt())
  }else{
    null
  }
}
