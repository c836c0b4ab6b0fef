/*
 * Pairs a self and a target person, each with a name and image, with a bond point and its image.
 */
package jp.co.brimeren.woman.topics.solsarel.model

data class Summary(
    val self: Person,
    val target: Person,
    val bond: Point
) {

    data class Person(
        val name: String,
        val image: String
    )

    data class Point(
        val point: Int,
        val image: String
    )

}
