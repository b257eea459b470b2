/*
 * Loop methods run an empty ten-pass body and finish with no visible effect, and clock checks read
 * the time twice and print one of three messages. A single Date getter returns the current
 * instant, greetings print a fixed line, and failure methods always throw. The class declares no
 * fields, so nothing is kept between calls.
 */
package com.gartelor.zkikct.diagnostics;

import java.util.Date;

public class LoopStressor {

    void checkTimeDirection() {
        // Reading x before now means a forward-moving clock gives now >= x. For example, 1700 then
        // 1702 prints the forward message, while a clock reset between the reads gives now < x.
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

    Date getCurrentDate() {
        // Returns a newly built Date that holds the instant of the call.
        Date x = new Date();

        return x;
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    void raiseError() {
        try {
            // Wraps the checked Exception in a RuntimeException, so this method needs no throws
            // clause yet never returns normally.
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

    void logTimeOrder() {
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

    void monitorTimeFlow() {
        // Uses the same two-read comparison and the same messages as checkTimeDirection.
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

    public static void greetUser(String[] args) {
        // Prints Hello and a line break to standard output.
        System.out.println("Hello");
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

    void crashWithCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinTenTimes() {
        // The counter i takes the values 0 through 9 and the body is empty, so the method only
        // performs ten comparisons and increments.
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

    void pauseTenSteps() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void yieldTenTimes() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void stallTenIterations() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void holdTenCycles() {
        // Runs the same empty ten-pass loop as the methods above and returns with no result and no
        // side effect.
        for (int i = 0; i < 10; i++) {

        }
    }
}
