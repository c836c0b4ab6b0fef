/*
 * Lists five setup options as plain constants, with no attached values or behavior.
 */
package jp.co.brimeren.woman.topics.solsarel.model

enum class SolsarelOptionSetUp{
    NONE,
    PREFECTURE,
    TIMELINE,
    ALL,
    IGNORE,
}
