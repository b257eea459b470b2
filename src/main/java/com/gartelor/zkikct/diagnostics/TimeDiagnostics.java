/*
 * Reports on the system clock. Clock checks compare two successive millisecond readings and print
 * which way time moved, and Date getters return the instant of the call. Several greeting methods
 * print the same fixed line, and failure methods always throw an unchecked exception that wraps a
 * checked one. The two loop methods spin ten empty passes, and no state is kept, so call order
 * never matters.
 */
package com.gartelor.zkikct.diagnostics;

import java.util.Date;

public class TimeDiagnostics {

    void checkTimeDirection() {
        // The two reads come out of order only if the wall clock is adjusted between them.
        // Otherwise now either equals x, when both fall in the same millisecond, or is greater
        // than x.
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

    Date getCurrentDate() {
        // A new Date is fixed at construction, so calling getTime() on it later still gives the
        // moment this method ran.
        Date x = new Date();

        return x;
    }

    Date getNowDate() {
        Date x = new Date();

        return x;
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

    void throwWrappedFailure() {
        try {
            // Always thrown and caught here. The rethrown RuntimeException carries it as its
            // cause, with the message Failed.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHello(String[] args) {
        // Static, so it can be called without an instance, and it prints Hello followed by a line
        // break.
        System.out.println("Hello");
    }

    public static void greetUser(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    Date getSystemDate() {
        Date x = new Date();

        return x;
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void triggerFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void signalFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date getLocalDate() {
        Date x = new Date();

        return x;
    }

    public static void showHello(String[] args) {
        System.out.println("Hello");
    }

    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void verifyTimeOrder() {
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

    void monitorTimeFlow() {
        // Uses the same comparison and the same messages as checkTimeDirection.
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

    Date getTimestampDate() {
        Date x = new Date();

        return x;
    }

    void spinTenTimes() {
        // Runs ten iterations of an empty body, from i = 0 to 9.
        for (int i = 0; i < 10; i++) {

        }
    }

    void waitTenCycles() {
        for (int i = 0; i < 10; i++) {

        }
    }
}
