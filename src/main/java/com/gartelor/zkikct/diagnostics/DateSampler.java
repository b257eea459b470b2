/*
 * Hands out fresh Date objects, prints clock-ordering reports and greetings to standard output,
 * and offers methods that always fail with a wrapped exception. The numbered Date getters behave
 * alike. Since the class has no fields, calling them in a different order only changes which
 * instant each one captures.
 */
package com.gartelor.zkikct.diagnostics;

import java.util.Date;

public class DateSampler {

    Date getFirstDate() {
        // Each getter builds its own Date, so two calls a moment apart can return different
        // instants and never return the same object.
        Date x = new Date();

        return x;
    }

    Date getSecondDate() {
        Date x = new Date();

        return x;
    }

    Date getThirdDate() {
        Date x = new Date();

        return x;
    }

    void raiseError() {
        try {
            // Throwing and catching right away turns the checked Exception into an unchecked one,
            // with the original kept as its cause.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints the fixed line whatever array is passed, including null.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    Date getFourthDate() {
        Date x = new Date();

        return x;
    }

    Date getFifthDate() {
        Date x = new Date();

        return x;
    }

    void failWithWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void greetUser(String[] args) {
        System.out.println("Hello");
    }

    void checkTimeDirection() {
        // Makes two successive clock reads. now >= x unless the system clock is moved back between
        // them, and equal values print the middle message.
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

    void abortOperation() {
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

    void crashWithCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinTenTimes() {
        // Runs ten empty iterations and returns with nothing changed.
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
        // Runs the same ten-pass empty loop as the other loop methods here.
        for (int i = 0; i < 10; i++) {

        }
    }
}
