/*
 * Makes random nonces for the store's requests and describes each purchase in the store's replies.
 * One SecureRandom is shared by every nonce. A purchase is a product id with a state of purchased
 * or cancelled.
 */
package com.garbevan.megawallpaper.purchase;

import java.security.SecureRandom;

/**
 * Nonces for the store's requests, and the purchases that the store's replies carry.
 */
public class BillingSecurity {
	private static final SecureRandom RANDOM = new SecureRandom();

	public enum PurchaseState { PURCHASED, CANCELED }

	public static long generateNonce() {
		return RANDOM.nextLong();
	}

	public static class VerifiedPurchase {
		public String productId;
		public PurchaseState purchaseState;

		public VerifiedPurchase(String pProductId, PurchaseState pPurchaseState) {
			productId = pProductId;
			purchaseState = pPurchaseState;
		}

		/**
		 * True only for PURCHASED, so a CANCELED or null state gives false.
		 */
		public boolean isPurchased() {
			return purchaseState == PurchaseState.PURCHASED;
		}
	}
}
