package com.moczul.ok2curl.logger;

/**
 * Stand-in for ok2curl's logger (com.moczul:ok2curl is not served here): receives each curl
 * command.
 */
public interface Loggable {
    void log(String message);
}
