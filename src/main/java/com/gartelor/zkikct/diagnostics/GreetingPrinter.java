/*
 * Prints greetings, reports the order of two clock readings, returns new Date instances and throws
 * wrapped exceptions, while the loop methods have empty bodies. There are no fields, so each
 * method stands alone and any call order gives the same behavior.
 */
package com.gartelor.zkikct.diagnostics;

import java.util.Date;

public class GreetingPrinter {

    Date getCurrentDate() {
        // A Date built with no arguments holds the moment of construction, to the millisecond.
        Date x = new Date();

        return x;
    }

    void checkTimeDirection() {
        // Only the sign of now - x matters, since negative, zero or positive chooses one of three
        // messages. For example, a reading of 5000 followed by 5001 prints the forward message.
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

    void raiseError() {
        try {
            // Always ends in a RuntimeException whose cause is an Exception with the message
            // Failed. Code after a call to this method runs only if the caller catches that
            // exception.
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

    Date getSystemDate() {
        Date x = new Date();

        return x;
    }

    public static void greetUser(String[] args) {
        // Writes one line to standard output, and the array argument does not change what is
        // written.
        System.out.println("Hello");
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    void signalError() {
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

    Date getNowDate() {
        Date x = new Date();

        return x;
    }

    Date getLocalDate() {
        Date x = new Date();

        return x;
    }

    void spinTenTimes() {
        // Runs ten passes of an empty loop body, with i going from 0 to 9.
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

    void stallTenIterations() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void yieldTenTimes() {
        for (int i = 0; i < 10; i++) {

        }
    }
}
