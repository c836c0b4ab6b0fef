/*
 * Declares a class with no fields, so only its type carries meaning.
 */
package jp.co.brimeren.woman.topics.application.common

class SolsarelReloadEvent
