package shop

/** The billing helper under the name the shop's route (app/nav) uses. */
typealias ShopHandler = app.billing.AdLoader
