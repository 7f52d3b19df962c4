{"clazz": "com.velsavan.utils.hud.builders.MGB", "index": "play", "align": 10, "w": -1, "h": -1, "childs": [
  {"class": "com.velsavan.utils.hud.builders.MGB", "index": "info", "x": 10, "y": 10, "align": 10, "w": 220, "h": 60, "childs": [
    {"class": "com.velsavan.utils.hud.builders.IB", "align": 1, "drawable": "chip"},
    {"class": "com.velsavan.utils.hud.builders.IB", "index": "ic", "x": 8, "align": 9, "drawable": "ic_coin"},
    {"class": "com.velsavan.utils.hud.builders.LB", "index": "ncoin", "x": 60, "align": 9, "text": "0", "fontKey": "font_white", "fontScale": 2}
  ]},
  {"class": "com.velsavan.utils.hud.builders.PBB", "index": "virus_bar", "y": 85, "align": 3, "bg": "bar_bg", "bar": "bar_fill", "barX": 4, "barY": 4}
]}
