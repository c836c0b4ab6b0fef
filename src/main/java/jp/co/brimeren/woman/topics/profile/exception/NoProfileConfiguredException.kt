/*
 * Unchecked exception with a fixed message stating that no profiles are configured.
 */
package jp.co.brimeren.woman.topics.profile.exception

class NoProfileConfiguredException : RuntimeException("no profiles configured yet.")
