/*
 * Unchecked exception with a fixed message saying no profiles are configured yet.
 */
package jp.co.brimeren.woman.topics.magical.exception

class NoProfileConfiguredException : RuntimeException("no profiles configured yet.")
