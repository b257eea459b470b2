/*
 * Reads the system clock in several ways and reports on it. Date getters wrap the current instant,
 * and the time-flow checks take two back-to-back millisecond readings and print one of three
 * messages to standard output. The error methods always end by throwing an unchecked exception,
 * and the ten-step loops have empty bodies. The class declares no fields, so its methods share no
 * state and can be called in any order.
 */
package com.gartelor.zkikct.diagnostics;

import java.util.Date;

public class ClockWatcher {

    Date getCurrentDate() {
        // new Date() captures the current time in milliseconds since the epoch at construction, so
        // each call returns a distinct object that the caller may change freely.
        Date x = new Date();

        return x;
    }

    void checkTimeDirection() {
        // x is read first and now second, so the outcome depends only on the gap between the two
        // reads. The wall clock can be set back between them, and that is the one way now < x
        // happens.
        long x = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < x) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (now == x) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void compareTimeToNow() {
        long x = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < x) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (now == x) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getNowDate() {
        Date x = new Date();

        return x;
    }

    void logTimeFlow() {
        long x = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < x) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (now == x) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    void raiseError() {
        try {
            // The checked Exception is thrown and caught at once, so it leaves as a
            // RuntimeException. Callers need no throws clause and can reach the original through
            // getCause().
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void signalError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void abortOperation() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failWithWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date getTimestampDate() {
        Date x = new Date();

        return x;
    }

    Date getSystemDate() {
        Date x = new Date();

        return x;
    }

    Date getLocalDate() {
        Date x = new Date();

        return x;
    }

    void crashWithCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void trackTimeFlow() {
        long x = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < x) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (now == x) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void observeTimeFlow() {
        long x = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < x) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (now == x) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void pauseTenSteps() {
        // Runs ten empty passes, with i going from 0 to 9, and changes nothing the caller can see.
        for (int i = 0; i < 10; i++) {

        }
    }

    void waitTenCycles() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void idleTenRounds() {
        for (int i = 0; i < 10; i++) {

        }
    }
}
