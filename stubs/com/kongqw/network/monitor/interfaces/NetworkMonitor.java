// Stand-in for kongqw's network monitor library: marks a method receiving NetworkState changes.
package com.kongqw.network.monitor.interfaces;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NetworkMonitor { }
