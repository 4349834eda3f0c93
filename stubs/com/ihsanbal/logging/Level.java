// Stand-in for LoggingInterceptor's Level (com.ihsanbal.logging), not served here: what a request log shows.
package com.ihsanbal.logging;

public enum Level { NONE, BASIC, HEADERS, BODY }
