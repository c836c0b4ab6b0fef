package jp.co.brimeren.woman.topics.api.exception

import java.io.IOException

/**
 * The API answered that it is under maintenance.
 */
class MaintenanceException : IOException()
