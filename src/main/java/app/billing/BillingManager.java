/*
 * Wraps a Play Billing client. It connects, queries products and owned purchases, launches
 * purchase flows, verifies and acknowledges purchases, and reports results to one BillingListener.
 * Each constructor starts a worker HandlerThread, builds the client with this object as its
 * purchase listener, and connects. Once setup succeeds, the listener gets onBillingReady and owned
 * purchases are queried. Public operations go through runWhenConnected, which runs them at once
 * when connected or reconnects first and runs them after a successful setup. Purchases from
 * queries and from purchase flows both pass through onPurchasesUpdated and handlePurchase, so
 * mPurchases only ever gains signature-verified purchases.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.cydalin.billing.api.PurchaseVerifier;
import com.cydalin.billing.api.wsid.WsidUtil;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.SpUtils;
import com.cydalin.common.util.analytics.AdjustTracker;
import com.cydalin.common.util.analytics.AppAnalytics;
import com.cydalin.common.util.analytics.SensorsPropertiesUtil;

import app.vip.VipStatusChecker;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class BillingManager implements PurchasesUpdatedListener {

	private static final String TAG = "BillingManager";
	/**
	 * Copied from AppConfig.getPublicKey at construction, and verifySignature checks every
	 * purchase against it.
	 */
	public final String BASE_64_ENCODED_PUBLIC_KEY;
	/**
	 * Used as the starting value of mBillingClientResponseCode and as the code reported to a
	 * product-details listener when no client exists.
	 */
	public static final int BILLING_MANAGER_NOT_INITIALIZED = -1;

	/**
	 * Stays null when the constructor gets a null context, and destroy sets it to null, so each
	 * use checks it first.
	 */
	private BillingClient mBillingClient;
	/**
	 * Set by launchPurchaseFlow and used as the activity the billing flow is launched from.
	 */
	private Activity activity;

	/**
	 * The single receiver of ready, purchase and error callbacks; destroy nulls it, so every call
	 * through it is guarded.
	 */
	private BillingListener mBillingUpdatesListener;
	private Context mContext;

	// listener for purchase acknowledgement
	private AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener;

	// purchases whose signature was verified
	private List<Purchase> mPurchases = new ArrayList<>();

	/**
	 * Holds the response code of the most recent finished setup and stays -1 until one finishes,
	 * whether it succeeds or fails.
	 */
	private int mBillingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED;
	// listener for product details queries
	private ProductDetailsResponseListener productDetailsResponseListener;
	/**
	 * Set true by a successful setup and false on disconnect; runWhenConnected reads it to decide
	 * whether to reconnect first.
	 */
	private boolean mIsServiceConnected;
	private Set<String> mTokensToBeConsumed;
	// guards against repeated acknowledge callbacks
	private volatile long lastOnAcknowledgePurchaseResponseMills = 0;

	//submitPurchase api
	private final PurchaseVerifier purchaseApi = new PurchaseVerifier();

	/**
	 * Created by initWorkerThread; startConnection posts setup results to workerHandler, so the
	 * connected action runs on this thread rather than inside the setup callback.
	 */
	public HandlerThread workerThread;
	public Handler workerHandler;

	/**
	 * Must run before startConnection so workerHandler exists when setup finishes, which is why
	 * both constructors call it first.
	 */
	public final void initWorkerThread() {
		workerThread = new HandlerThread("BillingManager init");
		workerThread.start();
		workerHandler = new Handler(workerThread.getLooper());
	}

	/**
	 * onPurchasesUpdated receives the verified purchase list, onError2 the raw code of a failed
	 * purchase update, and onErrorMessage a short label such as those sent by BillingErrorHandler.
	 */
	public interface BillingListener {
		public void onBillingReady();
		public void onPurchasesUpdated(List purchases);

		void onError2(int resultCode);

		void onErrorMessage(String errorMsg);
	}

	/**
	 * The ready action posts itself once more to workerHandler, so onBillingReady and the purchase
	 * query run as a separate message on the worker thread after the setup message has finished.
	 */
	public BillingManager(Context context, BillingListener listener) {
		initWorkerThread();
		BASE_64_ENCODED_PUBLIC_KEY = AppConfig.getPublicKey();
		mContext = context;
		mBillingUpdatesListener = listener;

		// With a null context no client is built, startConnection does nothing, and onBillingReady
		// never fires.
		if (mContext != null) {
			mBillingClient = BillingClient
					.newBuilder(context).setListener(BillingManager.this).enablePendingPurchases().build();
		}

		startConnection(new Runnable() {
			@Override
			public void run() {
				if (workerHandler != null) {
					workerHandler.post(new Runnable() {
						@Override
						public void run() {
							if (mBillingUpdatesListener != null) {
								mBillingUpdatesListener.onBillingReady();
							}
							// Have we been tracking purchases already and just need to refresh the UI?
							queryPurchases();
						}
					});
				} else {
					if (mBillingUpdatesListener != null) {
						mBillingUpdatesListener.onBillingReady();
					}
					// Have we been tracking purchases already and just need to refresh the UI?
					queryPurchases();
				}
			}
		});
	}

	/**
	 * Like the two-argument constructor, but the ready action runs directly inside the setup
	 * message, and when isRestore is true the purchase query is followed by restorePurchases.
	 */
	public BillingManager(Context context, BillingListener listener, boolean isRestore) {
		initWorkerThread();
		BASE_64_ENCODED_PUBLIC_KEY = AppConfig.getPublicKey();
		mContext = context;
		mBillingUpdatesListener = listener;

		if (mContext != null) {
			mBillingClient = BillingClient
					.newBuilder(context).setListener(BillingManager.this).enablePendingPurchases().build();
		}

		startConnection(new Runnable() {
			@Override
			public void run() {
				if (mBillingUpdatesListener != null) {
					mBillingUpdatesListener.onBillingReady();
				}
				// Have we been tracking purchases already and just need to refresh the UI?
				queryPurchases();
				if (isRestore) {
					restorePurchases();
				}
			}
		});
	}

	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		// Code 0 is OK in the billing library. Any other code goes to onError2, and a null list
		// with code 0 returns without any callback.
		int rc = billingResult.getResponseCode();
		Logger.d(TAG, "onPurchasesUpdated:", rc);
		if (rc == 0) {
			if (purchases == null) {
				return;
			}
			Log.i(TAG, "onPurchasesUpdated:"+purchases.size());
			for (Purchase purchase : purchases) {
				Logger.d(TAG, "onPurchasesUpdated:",
						purchase);
				handlePurchase(purchase);
			}
			if (mBillingUpdatesListener != null) {
				// The listener gets all of mPurchases, which also still holds purchases added
				// earlier, because only processPurchases clears it.
				mBillingUpdatesListener.onPurchasesUpdated(mPurchases);
			}
		} else {
			if (mBillingUpdatesListener != null) {
				mBillingUpdatesListener.onError2(rc);
			}
		}
	}

	public int getBillingClientResponseCode() {
		return mBillingClientResponseCode;
	}

	public void destroy() {
		if (activity != null) {
			WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
		}
		// endConnection is called only while the client reports ready; the fields are nulled
		// either way.
		if (mBillingClient != null && mBillingClient.isReady()) {
			mBillingClient.endConnection();
		}
		// Nulling these makes later callbacks that check them return early or skip their listener
		// calls.
		activity = null;
		acknowledgePurchaseResponseListener = null;
		mBillingClient = null;
		mBillingUpdatesListener = null;
		productDetailsResponseListener = null;
		mContext = null;
		mPurchases = null;
	}

	/**
	 * Runs the action right away when the billing service is connected,
	 * otherwise connects first and runs it afterwards.
	 *
	 * @param listener The action to run.
	 */
	public final void runWhenConnected(Runnable listener) {

		// When not connected, the action goes to startConnection, which runs it once setup
		// succeeds.
		if (mIsServiceConnected) {
			listener.run();
		} else {
			// If billing service was disconnected, we try to reconnect 1 time
			startConnection(listener);
		}
	}

	public final void handlePurchase(Purchase purchase) {
		// A purchase that fails the signature check is dropped without notice: it is neither
		// stored nor acknowledged.
		if (!verifySignature(purchase.getOriginalJson(), purchase.getSignature())) {
			return;
		}
		if (mPurchases != null) {
			mPurchases.add(purchase);
		}

		//购买完成后获取订单信息,确认购买
		if (purchase.getPurchaseState() == 1) {
			// Only purchased (state 1) purchases not yet acknowledged are acknowledged.
			if (!purchase.isAcknowledged()) {
				AcknowledgePurchaseParams acknowledgePurchaseParams =
						AcknowledgePurchaseParams.newBuilder()
								.setPurchaseToken(purchase.getPurchaseToken())
								.build();
				// The listener is kept in a field, so each unacknowledged purchase replaces the
				// previous one; the closure still captures its own purchase.
				acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
					@Override
					public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
						if (billingResult.getResponseCode() == 0) {
							long currentTimeMillis = System.currentTimeMillis();
							// A successful acknowledgement within 1000 ms of the last accepted one
							// is ignored. For example, callbacks at t and t+400 ms submit once,
							// and one at t+1200 ms submits again.
							if (currentTimeMillis - lastOnAcknowledgePurchaseResponseMills < 1000) {
								return;
							}
							lastOnAcknowledgePurchaseResponseMills = currentTimeMillis;
							// Only after a successful acknowledgement is the purchase handed to
							// PurchaseVerifier and submitted.
							purchaseApi.setPurchase(purchase).submitPurchase();
						}
					}
				};
				if (mBillingClient != null) {
					mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
				}
			}
		}
		return;
	}

	//start billing
	public void purchase(Activity activity, final ProductDetails oguGoProductDetails, String oldSkuToUpgradeOrDowngrade) {
		// Forwards to launchPurchaseFlow with no history records.
		launchPurchaseFlow(activity, oguGoProductDetails, null, oldSkuToUpgradeOrDowngrade);
	}

	public void launchPurchaseFlow(Activity activity, final ProductDetails productDetails,
								   final ArrayList oldSkuUpgradeDowngradePurchasesHistoryRecords, String oldSkuToUpgradeOrDowngrade) {
		// Stored so destroy can clear it; the runnable below reads this parameter.
		this.activity = activity;
		runWhenConnected(new Runnable() {
			@Override
			public void run() {//if you want one time purchase ,please don't go here!!!
				try {
					// The subscription branch is checked first, so a product with both offer kinds
					// uses the first subscription offer's token, and a product with neither starts
					// no flow.
					if (mBillingClient != null && activity != null
							&& productDetails.getSubscriptionOfferDetails() != null) {
						ImmutableList productDetailsParamsList =
								ImmutableList.of(
										BillingFlowParams.ProductDetailsParams.newBuilder()
												.setProductDetails(productDetails)
												.setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
												.build()
								);

						// Launch the billing flow
						BillingFlowParams billingFlowParams =
								BillingFlowParams.newBuilder()
										.setProductDetailsParamsList(productDetailsParamsList)
										.setObfuscatedAccountId(WsidUtil.INSTANCE.getVisitorId() + ":" + AdjustTracker.getAdjustId())
										.setObfuscatedProfileId(SpUtils.getGoogleAdId())
										.build();
						mBillingClient.launchBillingFlow(activity, billingFlowParams);

					} else if (mBillingClient != null && activity != null
							&& productDetails.getOneTimePurchaseOfferDetails() != null){//if you want subscription production,please don't go here!!!

						// requireNonNull throws if the offer token is null. The catch below absorbs that, and
						// no flow starts.
						ImmutableList productDetailsParamsList =
								ImmutableList.of(
										BillingFlowParams.ProductDetailsParams.newBuilder()
												.setProductDetails(productDetails)
												.setOfferToken(Objects.requireNonNull(productDetails.getOneTimePurchaseOfferDetails().getOfferToken()))
												.build()
								);

						// Launch the billing flow
						BillingFlowParams billingFlowParams =
								BillingFlowParams.newBuilder()
										.setProductDetailsParamsList(productDetailsParamsList)
										.setObfuscatedAccountId(WsidUtil.INSTANCE.getVisitorId() + ":" + AdjustTracker.getAdjustId())
										.setObfuscatedProfileId(SpUtils.getGoogleAdId())
										.build();

						mBillingClient.launchBillingFlow(activity, billingFlowParams);

					}
				} catch (Exception e) {
					// A failure while building or launching the flow only prints a stack trace;
					// the listener is not told.
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Handle a result from querying of purchases and report an updated list to the listener.
	 */
	public final void processPurchases(BillingResult result, List purchasesList) {

		// Clearing first means the list the listener sees reflects only this query, not purchases
		// gathered from earlier flows.
		mPurchases.clear();
		// On failure or with no client, the listener gets the now-empty list instead of an error
		// callback.
		if (mBillingClient == null || result.getResponseCode() != 0) {
			if (mBillingUpdatesListener != null) {
				mBillingUpdatesListener.onPurchasesUpdated(mPurchases);
			}
			return;
		}

		// Success goes through onPurchasesUpdated, so queried purchases are verified and
		// acknowledged the same way as fresh ones.
		onPurchasesUpdated(result, purchasesList);
	}

	public void restorePurchases() {
		// When the user is already marked as repurchased, only VIP status is refreshed and the
		// history query is skipped.
		if (SensorsPropertiesUtil.isRepurchased()) {
			new VipStatusChecker().refreshVip();
			return;
		}
		try {
			// Specify a runnable to start when connection to Billing client is established.
			Runnable executeOnConnectedService = new Runnable() {
				@Override
				public void run() {
					try {
						if (mBillingClient == null) {
							return;
						}
						// Only subscription history is queried.
						QueryPurchaseHistoryParams params =
								QueryPurchaseHistoryParams.newBuilder()
										.setProductType("subs")
										.build();

						if (mBillingClient != null) {
							mBillingClient.queryPurchaseHistoryAsync(params, new PurchaseHistoryResponseListener() {
								@Override
								public void onPurchaseHistoryResponse(BillingResult billingResult, List list) {
									// Process the result.
									if (billingResult.getResponseCode() == 0 && list != null) {
										// VIP status refreshes on any successful response with a
										// non-null list, even an empty one.
										new VipStatusChecker().refreshVip();
										// More than one history record marks the user
										// "re_purchased", so later restores skip the query. Two
										// records set the mark; one record does not.
										if (list.size() > 1) {
											SensorsPropertiesUtil.setPurchased("re_purchased");
										}
									}
									// Runs on every history response, whether it succeeded or
									// failed.
									AppAnalytics.getInstance().markInitReady();
								}
							});
						}
					} catch (Throwable e) {
					}
				}
			};

			runWhenConnected(executeOnConnectedService);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

// String Product type must be either 'inapp' or 'subs'.
	public void queryProductDetails(String productType, final List productIds, ProductDetailsResponseListener listener) {
		productDetailsResponseListener = listener;
		Runnable executeOnConnectedService = new Runnable() {
			@Override
			public void run() {
				try {
					if (productDetailsResponseListener == null) {
						return;
					}
					ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
					// Each id becomes a Product with the same productType, so one call queries a
					// single product type.
					for (String productId : (List<String>) productIds) {
						productList.add(
								QueryProductDetailsParams.Product.newBuilder()
										.setProductId(productId)
										.setProductType(productType)
										.build());
					}
					ImmutableList<QueryProductDetailsParams.Product> immutableQueryProductDetails =
							ImmutableList.copyOf(productList);
					QueryProductDetailsParams queryProductDetailsParams =
							QueryProductDetailsParams.newBuilder()
									.setProductList(immutableQueryProductDetails)
									.build();

					if (mBillingClient != null) {
						mBillingClient.queryProductDetailsAsync(queryProductDetailsParams,
								new ProductDetailsResponseListener() {
									public void onProductDetailsResponse(BillingResult billingResult,
												  List<ProductDetails> productDetailsList) {
										deliverProductDetails(billingResult, productDetailsList);
									}
								});
					} else {
						if (productDetailsResponseListener != null) {
							// With no client, the listener gets BILLING_MANAGER_NOT_INITIALIZED
							// and an empty list, so it still gets one reply.
							productDetailsResponseListener.onProductDetailsResponse(BillingResult.newBuilder().setResponseCode(BillingManager.BILLING_MANAGER_NOT_INITIALIZED).build(),
									new ArrayList<>());
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					if (productDetailsResponseListener != null) {
						// A failure while building the query is reported as -3, the code
						// BillingErrorHandler labels "Network", together with an empty list.
						productDetailsResponseListener.onProductDetailsResponse(BillingResult.newBuilder().setResponseCode(-3).build(),
								new ArrayList<>());
					}
				}
			}

			private void deliverProductDetails(BillingResult billingResult, List<ProductDetails> productDetailsList) {
				// Reads the field when the response arrives, not when the query was made.
				if (productDetailsResponseListener != null) {
					productDetailsResponseListener.onProductDetailsResponse(billingResult,
							productDetailsList);
				}
			}

		};

		runWhenConnected(executeOnConnectedService);
	}

	// Queries subscriptions first, then in-app purchases, and processes both together
	public void queryPurchases() {
		try {
			Runnable queryToExecute = new Runnable() {
				@Override
				public void run() {
					try {
						if (mBillingClient == null) {
							return;
						}

						QueryPurchasesParams queryPurchasesParams =
								QueryPurchasesParams.newBuilder()
										.setProductType("subs")
										.build();
						if (mBillingClient != null) {
							mBillingClient.queryPurchasesAsync(queryPurchasesParams,
									new PurchasesResponseListener() {
										@Override
										public void onQueryPurchasesResponse(final BillingResult billingResult,
													  final List<Purchase> purchasesList) {
											// The subscription results are copied into a new list
											// so the in-app results can be appended to it.
											final List<Purchase> list = new ArrayList<>(purchasesList);
											if (mBillingClient != null) {
												// The in-app query starts inside the subscription
												// callback, so both lists exist when they are
												// combined.
												mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
														.setProductType("inapp").build(), (result, inAppList) -> {
													combinePurchases(list, billingResult, result, inAppList);
												});
											}
										}

										private void combinePurchases(List<Purchase> list,
																	  BillingResult billingResult,
																	  BillingResult result,
																	  List inAppList) {
											// Both lists are always combined, whichever query
											// succeeded.
											list.addAll(inAppList);
											// The subscription result is passed on if it
											// succeeded, otherwise the in-app result if that
											// succeeded, otherwise the subscription result. For
											// example, a failed subscription query with a
											// successful in-app query passes the in-app result, so
											// the combined list is processed.
											if (billingResult.getResponseCode() == 0) {
												processPurchases(billingResult, list);
											} else if (result.getResponseCode() == 0) {
												processPurchases(result, list);
											} else {
												processPurchases(billingResult, list);
											}

										}
									}
							);
						}
					} catch (Throwable th) {
					}
				}
			};
			runWhenConnected(queryToExecute);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startConnection(final Runnable runnable) {
		// With no client, there is no connection attempt and the runnable never runs.
		if (mBillingClient != null) {
			mBillingClient.startConnection(new BillingClientStateListener() {
				@Override
				public void onBillingSetupFinished(BillingResult billingResult) {
					// The action runs only once setup has succeeded.
					if (workerHandler != null) {
						workerHandler.post(new Runnable() {
							@Override
							public void run() {
								int responseCode = billingResult.getResponseCode();
								// On a failed setup the runnable is dropped and
								// mIsServiceConnected keeps its old value.
								if (responseCode == 0) {
									mIsServiceConnected = true;
									//加上这个涵数中再调用启动其它命令
									if (runnable != null) {
										runnable.run();
									}
								}
								// The code is recorded after the runnable runs, on success and
								// failure alike.
								mBillingClientResponseCode = responseCode;
							}
						});
					} else {
						int responseCode = billingResult.getResponseCode();
						if (responseCode == 0) {
							mIsServiceConnected = true;
							//加上这个涵数中再调用启动其它命令
							if (runnable != null) {
								runnable.run();
							}
						}
						mBillingClientResponseCode = responseCode;
					}
				}

				@Override
				public void onBillingServiceDisconnected() {
					// After this, the next runWhenConnected call starts a new connection.
					mIsServiceConnected = false;
				}
			});
		}
	}

	public final boolean verifySignature(String signedData, String signature) {
		// A key that still holds the placeholder marker throws instead of verifying.
		if (BASE_64_ENCODED_PUBLIC_KEY.contains("CONSTRUCT_YOUR")) {
			throw new RuntimeException("Please update your app's public key at: "
					+ "BASE_64_ENCODED_PUBLIC_KEY");
		}
		try {
			return SignatureVerifier.verifyPurchase(BASE_64_ENCODED_PUBLIC_KEY, signedData, signature);
		} catch (IOException e) {
			// An IOException counts as a failed check, so handlePurchase drops the purchase.
			return false;
		}
	}
}
