/*
 * Makes one blocking call to fetch eligible campaigns, using the channel and base call options
 * held by the stub. It adds a 30-second deadline and marks the call as blocking. It builds a
 * shared method descriptor once under a class lock. It then starts the call with an executor that
 * runs the call's queued tasks on the calling thread until the result future completes. An
 * interrupt during the wait cancels the call, and the thread's interrupt flag is set again before
 * the method returns.
 */
package com.google.firebase.inappmessaging.internal;

import java.util.concurrent.TimeUnit;

import unnamed.ActionMenuListener;
import unnamed.BlockingCalls;
import unnamed.CallFuture;
import unnamed.CallOptionsBuilder;
import unnamed.CallType;
import unnamed.CampaignServiceMethods;
import unnamed.CampaignServiceStub;
import unnamed.CheckHelpers;
import unnamed.ClientAppInfo;
import unnamed.ParserRegistry;
import unnamed.ProtoMarshaller;
import unnamed.ProtoMarshallers;
import unnamed.RpcCall;
import unnamed.RpcCallOptions;
import unnamed.RpcChannel;
import unnamed.RpcDeadline;
import unnamed.RpcMethod;
import unnamed.WaitingExecutor;

public class GrpcClient {

    /**
     * Supplies the channel and base call options; both are read again on every fetch.
     */
    private final CampaignServiceStub stub;

    public GrpcClient(CampaignServiceStub stub) {
        this.stub = stub;
    }

    public ClientAppInfo fetchEligibleCampaigns(ActionMenuListener request) {
        CampaignServiceStub stub = this.stub;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        RpcChannel channel = stub.channel;
        RpcCallOptions callOptions = stub.callOptions;
        if (unit != null) {
            // Use a deadline to prevent blocking the worker thread indefinitely (30 seconds, in nanoseconds).
            RpcDeadline deadline = new RpcDeadline(30000000000L);
            // The deadline goes on a builder, and a new options object is built from it; the
            // stub's callOptions field is never reassigned.
            CallOptionsBuilder builder = RpcCallOptions.toBuilder(callOptions);
            builder.deadline = deadline;
            RpcCallOptions withDeadline = new RpcCallOptions(builder);

            // Lazily create the method descriptor (double-checked locking).
            RpcMethod method = CampaignServiceMethods.fetchEligibleCampaignsMethod;
            if (method == null) {
                synchronized (CampaignServiceMethods.class) {
                    // The descriptor is read again inside the lock because another thread may have
                    // set it after the first check; without this second check two descriptors
                    // could be created.
                    method = CampaignServiceMethods.fetchEligibleCampaignsMethod;
                    if (method == null) {
                        ActionMenuListener defaultRequest = ActionMenuListener.defaultRequest();
                        ParserRegistry registry = ProtoMarshallers.registry;
                        // Each marshaller is given the default instance of its message type,
                        // request and response respectively.
                        ProtoMarshaller requestMarshaller = new ProtoMarshaller(defaultRequest);
                        ClientAppInfo defaultResponse = ClientAppInfo.defaultResponse();
                        ProtoMarshaller responseMarshaller = new ProtoMarshaller(defaultResponse);
                        method = CampaignServiceMethods.fetchEligibleCampaignsMethod = new RpcMethod(
                                "google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServing/FetchEligibleCampaigns",
                                requestMarshaller, responseMarshaller);
                    }
                }
            }

            // This executor is set on the call options, and the loop below drains it on this
            // thread, so the call's tasks run here rather than on another thread.
            WaitingExecutor executor = new WaitingExecutor();
            CallOptionsBuilder blockingBuilder = RpcCallOptions.toBuilder(
                    withDeadline.withOption(BlockingCalls.callTypeKey, CallType.BLOCKING));
            blockingBuilder.executor = executor;
            RpcCall call = channel.newCall(method, new RpcCallOptions(blockingBuilder));

            // Records an interrupt so it can be restored in the finally block rather than lost.
            boolean interrupted = false;
            Object result;
            try {
                CallFuture future;
                try {
                    future = BlockingCalls.startCall(call, request);
                } catch (RuntimeException | Error e) {
                    BlockingCalls.cancelCall(call, e);
                    throw null;
                }
                try {
                    // Run queued call tasks on this thread until the call completes.
                    while (!future.isDone()) {
                        try {
                            executor.awaitAndRunTasks();
                        } catch (InterruptedException e) {
                            // After cancelling, the loop keeps running tasks until the future
                            // reports done, so the cancellation is processed before the method
                            // leaves.
                            interrupted = true;
                            call.cancel("Thread interrupted", e);
                        }
                    }
                    // Shut down only once the future is done, when no more call tasks are
                    // expected.
                    executor.shutdown();
                    result = BlockingCalls.getResult(future);
                } catch (RuntimeException | Error e) {
                    BlockingCalls.cancelCall(call, e);
                    throw null;
                }
            } finally {
                // Sets the interrupt flag again if it was cleared by catching
                // InterruptedException, even when an exception is propagating.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            return (ClientAppInfo) result;
        }
        CheckHelpers.reportNull("units");
        return null;
    }
}
