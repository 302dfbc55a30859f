/*
 * Contract for running a list of actions; the base implementation prints token before each result.
 */
package chl.executor.service;

import chl.core.action.ChlAction;

import java.util.List;

public interface ExecutorService {
    void execute(List<ChlAction> actions, String token);
}
